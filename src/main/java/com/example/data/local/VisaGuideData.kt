/*
 * Holds a fixed Turkish-language guide to the Italian student visa process as two in-memory
 * read-only lists, with nothing loaded from disk or network. The steps list gives the procedure as
 * an ordered sequence of VisaStepDetail records, from pre-enrollment through post-arrival
 * residence paperwork. The jurisdictions list maps groups of Turkish provinces to the consular
 * office and visa application centre that serve them. The steps and the jurisdictions are linked
 * by content: the first step tells the reader to pick the consular office by province of
 * residence, and jurisdictions is the table used for that choice.
 */
package com.example.data.local

/**
 * As a Kotlin object, this is a single shared instance created on first access. Both lists are
 * built once, in declaration order, when it is first touched. Callers read them directly and need
 * no setup or call order. Because listOf returns a read-only List, callers cannot add or remove
 * entries through these references. Any change to the guide means editing the literals here.
 */
object VisaGuideData {
    val steps = listOf(
        VisaStepDetail(
            id = 1,
            title = "Universitaly Portalı Başvurusu & MUR Onayı",
            subtitle = "İtalya Eğitim Bakanlığı Resmi Ön Kayıt Belgesi",
            time = "Üniversite kabulü alındıktan sonra (Mayıs - Temmuz)",
            authority = "İtalya Eğitim ve Araştırma Bakanlığı (MUR) - Universitaly",
            description = "İtalya'da lisans veya yüksek lisans yapacak tüm uluslararası öğrencilerin İtalya Eğitim Bakanlığı'nın resmi 'Universitaly' portalına kaydolması ve seçtikleri üniversite adına resmi onay (Riassunto / Summary belgesi) alması zorunludur. Konsolosluk vize başvurusu için bu onay şarttır.",
            documents = listOf(
                "Geçerli pasaportun ön bilgi sayfası (en az 1 yıl geçerlilik)",
                "İtalyan üniversitesinden alınan resmi kabul mektubu (Letter of Acceptance)",
                "Lise diploması veya lisans mezuniyet belgesi",
                "İngilizce dil yeterlilik belgesi (IELTS / TOEFL) veya İtalyanca CILS/CELI",
                "Vesikalık biyometrik fotoğraf"
            ),
            steps = listOf(
                "universitaly.it adresinde bireysel uluslararası öğrenci hesabı oluşturun.",
                "'International Students - Pre-enrollment application' sekmesinden ilgili akademik yılı seçin.",
                "Eğitim alacağınız üniversiteyi, kampüsü ve bölümü sistemden seçin.",
                "İkamet ilinize göre yetkili İtalyan diplomatik temsilciliğini (İstanbul Başkonsolosluğu veya Ankara Büyükelçiliği) seçin.",
                "Kabul mektubunuzu ve diplomanızı PDF olarak sisteme yükleyin.",
                "Başvuruyu gönderin ve üniversitenin onay vermesini bekleyin (Onaylandığında 'Summary / Riassunto' PDF belgesini indirin)."
            ),
            criticalNotes = listOf(
                "Universitaly formundaki kişisel bilgileriniz (ad, soyad, doğum yeri) pasaportunuzla birebir aynı karakterlerle yazılmalıdır.",
                "Doğru konsolosluk seçimi hayati önem taşır; ikamet ettiğiniz il dışındaki bir temsilciliği seçerseniz vize dosyanız kabul edilmez.",
                "Summary belgesi üzerinde üniversitenin dijital onayı ve MUR sistem mührü yer almalıdır."
            ),
            relatedLinkName = "Universitaly Resmi Başvuru Portalı",
            relatedLinkUrl = "https://www.universitaly.it"
        ),

        VisaStepDetail(
            id = 2,
            title = "Diploma Denklik Süreci (CIMEA veya DoV)",
            subtitle = "Akademik Belgelerin İtalyan Sistemine Denkleştirilmesi",
            time = "Üniversite başvuru süreciyle eş zamanlı (Şubat - Haziran)",
            authority = "CIMEA (Centro di Informazione sulla Mobilità e le Equivalenze Accademiche)",
            description = "Türkiye'deki eğitiminizin İtalya'daki lisans veya yüksek lisans denkliğini kanıtlayan resmi belgedir. İtalyan üniversitelerinin büyük çoğunluğu doğrudan online CIMEA 'Statement of Comparability' belgesini kabul etmektedir. Alternatif olarak konsolosluktan 'Dichiarazione di Valore (DoV)' alınabilir.",
            documents = listOf(
                "Apostilli Lise Diploması veya Üniversite Lisans Diploması (Kaymakamlık/Valilik onaylı)",
                "Apostilli Not Dökümü (Transkript)",
                "Yeminli İtalyanca Tercümeler (Noter ve Apostil tasdikli)",
                "E-devletten alınan barkodlu mezuniyet ve lise eğitim süre belgesi"
            ),
            steps = listOf(
                "Mezun olduğunuz okuldan ıslak imzalı veya e-devlet barkodlu diplomanızı alın.",
                "İlgili İlçe Kaymakamlığı veya Valilikten diploma ve transkriptinize Lahey Apostil Şerhi bastırın.",
                "Belgelerinizi yetkili yeminli İtalyanca tercümana tercüme ettirin.",
                "cimea.it portalı üzerinden 'DiploMe' hesabı açarak Statement of Comparability başvurusunu oluşturun.",
                "CIMEA dijital doğrulama sertifikanızı (PDF) alarak üniversitenize ve vize dosyanıza ekleyin."
            ),
            criticalNotes = listOf(
                "Apostil basılmamış hiçbir belge İtalyan makamlarınca kabul edilmez. Apostilin hem orijinal Türkçe belgeye hem de tercümeye yapılması gerekebilir.",
                "CIMEA süreci yoğun dönemlerde 30-45 günü bulabilir; vize randevunuzu aksatmamak için en erken aşamada başlatılmalıdır."
            ),
            relatedLinkName = "CIMEA Resmi Denklik Portalı",
            relatedLinkUrl = "https://www.cimea.it"
        ),

        VisaStepDetail(
            id = 3,
            title = "Finansal Yeterlilik & Banka Teminatı",
            subtitle = "İtalya'da Yıllık Yaşam Giderlerinin Kanıtlanması",
            time = "Vize randevusundan 1-2 ay önce hesapta hazır olmalı",
            authority = "İtalya Başkonsolosluğu / iDATA Vize Masası",
            description = "İtalya D Tipi Ulusal Öğrenci Vizesi için öğrencinin İtalya'da bir eğitim yılı (10 ay) boyunca kimseye yük olmadan yaşayabileceğini gösteren asgari maddi teminattır. 2024/2025 dönemi için asgari tutar yıllık yaklaşık €6.000 - €7.500 civarındadır.",
            documents = listOf(
                "Öğrencinin veya birinci derece sponsorunun (Anne/Baba) banka hesap cüzdanı / dökümü",
                "Son 6 aya ait, banka kaşeli ve imza sirküleriyle onaylanmış hesap hareketleri",
                "Sponsor Taahhütnamesi (Noter onaylı veya konsolosluk formatında dilekçe)",
                "Sponsorun gelir belgeleri (SGK hizmet dökümü, maaş bordroları veya vergi levhası)",
                "Varsa tapu fotokopileri, araç ruhsatları ve kira gelir sözleşmeleri",
                "Tam Vukuatlı Nüfus Kayıt Örneği (akrabalık bağını kanıtlamak için)"
            ),
            steps = listOf(
                "Banka hesabında asgari €6.000 - €7.500 (veya döviz karşılığı) tutarın başvuru öncesinde düzenli şekilde bulundurulmasını sağlayın.",
                "Hesapta ani, kaynağı belirsiz ve son gün yatırılan yüksek para transferlerinden kaçının.",
                "Bankadan son 6 aylık kaşeli-imzalı ekstre ve banka imza sirkülerini randevudan en fazla 7 gün önce alın.",
                "Sponsor olacak ebeveynin öğrencinin tüm masraflarını karşılayacağını belirten noter onaylı taahhütnamesini hazırlayın."
            ),
            criticalNotes = listOf(
                "Öğrenci vizesi retlerinin %80'i yetersiz veya kaynağı açıklanamayan banka hareketlerinden kaynaklanır.",
                "Hesaptaki paranın başvuru yapıldığı tarihten vize sonuçlanana kadar hesapta kalması şarttır; konsolosluklar hesap kontrolü yapabilmektedir.",
                "Anne ve baba dışındaki 2. veya 3. derece akrabaların sponsorluğu İtalya konsoloslukları tarafından genellikle kabul edilmez."
            ),
            relatedLinkName = "İtalya Dışişleri Bakanlığı Vize Portalı",
            relatedLinkUrl = "https://vistoperitalia.esteri.it"
        ),

        VisaStepDetail(
            id = 4,
            title = "Konaklama Belgesi (Alloggio) Temini",
            subtitle = "İtalya'da Kalınacak Yerin Resmi Olarak İspatı",
            time = "Vize randevusundan en geç 2 hafta önce",
            authority = "İtalyan Diplomatik Temsilcilikleri",
            description = "Vize başvurusunda bulunurken İtalya'ya vardığınızda nerede konaklayacağınızı kanıtlayan doğrulanabilir bir evrak sunulması zorunludur. Bu belge olmadan vize başvurusu kabul edilmez.",
            documents = listOf(
                "Üniversite veya resmi öğrenci yurdundan alınan onaylı konaklama kabul mektubu (Alloggio), VEYA",
                "Ev sahibiyle imzalanmış kira sözleşmesi (Contratto di Locazione) + Ev sahibinin kimlik fotokopisi, VEYA",
                "İtalya'da yaşayan birinden 'Dichiarazione di Ospitalità' (Konaklama Davetiyesi), VEYA",
                "En az ilk 30 günü kapsayan, öğrencinin adı geçen, iptal edilemez/onaylı otel veya rezidans rezervasyonu"
            ),
            steps = listOf(
                "Üniversitenin DSU veya özel yurt kontenjanlarına başvurup konaklama belgenizi talep edin.",
                "Özel ev kiralıyorsanız ev sahibinden İtalyan Gelir İdaresi'ne (Agenzia delle Entrate) kayıtlı sözleşme nüshasını isteyin.",
                "Geçici konaklama için konsolosluğun kabul ettiği akredite öğrenci otelleri veya rezidanslarından teyit mektubu alın."
            ),
            criticalNotes = listOf(
                "Ücretsiz iptal edilebilen ve kredi kartı doğrulaması olmayan geçici booking rezervasyonları konsolosluk tarafından riskli bulunup ek belge istenebilir.",
                "Belgedeki giriş tarihi, uçak biletiniz ve eğitim başlangıç tarihinizle uyumlu olmalıdır."
            ),
            relatedLinkName = "İtalya Konaklama Mevzuat Rehberi",
            relatedLinkUrl = "https://www.esteri.it"
        ),

        VisaStepDetail(
            id = 5,
            title = "Uluslararası Seyahat Sağlık Sigortası",
            subtitle = "Schengen Bölgesi Kapsamlı Tıbbi Güvence",
            time = "Vize randevusundan 1 hafta önce",
            authority = "Yetkili Sigorta Acenteleri",
            description = "İtalya'ya seyahat ve ilk ikamet dönemi için acil tıbbi müdahale, hastane yatışı ve ülkeye nakil teminatlarını içeren resmi sağlık sigortası poliçesidir.",
            documents = listOf(
                "Tüm Schengen ülkelerinde ve İtalya'da geçerli poliçe aslı",
                "Asgari €30.000 teminat limitini gösteren poliçe sayfası",
                "Gidiş tarihinden itibaren asgari 3 ay veya 1 tam yılı kapsayan süre"
            ),
            steps = listOf(
                "Konsolosluğun akredite ettiği sigorta şirketlerinden 'Eğitim Amaçlı Schengen Seyahat Sağlık Sigortası' düzenletin.",
                "Poliçede 'Covid-19 tedavisi ve tıbbi nakil teminatı dahildir' ibaresinin yer aldığından emin olun.",
                "Poliçenin imzalı ve kaşeli çıktısını vize dosyanıza ekleyin."
            ),
            criticalNotes = listOf(
                "Sigorta başlangıç tarihi uçak rezervasyonunuzdaki İtalya'ya varış tarihinden önce veya aynı gün olmalıdır.",
                "İtalya'ya vardıktan sonra oturum izni alırken İtalyan Ulusal Sağlık Sistemi (SSN) kaydı için ayrı bir ödeme yapılacaktır."
            ),
            relatedLinkName = "Schengen Sigorta Standartları",
            relatedLinkUrl = "https://www.schengenvisainfo.com"
        ),

        VisaStepDetail(
            id = 6,
            title = "iDATA / Konsolosluk Randevusu & Dosya Teslimi",
            subtitle = "Ulusal D Tipi Öğrenci Vizesi Başvurusu",
            time = "Temmuz - Ağustos (Eğitim başlangıcından en az 4-6 hafta önce)",
            authority = "iDATA & İtalya Başkonsolosluğu",
            description = "Tüm evrakların eksiksiz bir sırayla düzenlenip yetkili vize başvuru merkezi (iDATA) veya konsolosluğa şahsen teslim edildiği ve parmak izi (biyometri) verildiği aşamadır.",
            documents = listOf(
                "Eksiksiz doldurulmuş ve imzalanmış Ulusal D Tipi Vize Başvuru Formu",
                "Son 10 yıl içinde alınmış, en az 2 boş sayfası olan pasaport aslı ve fotokopileri",
                "Universitaly Riassunto özeti ve üniversite kabul belgesi",
                "CIMEA Denklik belgesi ve apostilli diploma tercümeleri",
                "Banka hesap dökümü ve sponsor gelir evrakları",
                "Konaklama belgesi ve seyahat sağlık sigortası",
                "Gidiş uçak bileti rezervasyonu",
                "2 adet güncel arka fonu beyaz biyometrik fotoğraf (35x45 mm)",
                "Vize harç bedeli makbuzu (Öğrenci vizelerinde harç genellikle yaklaşık €50 veya ücretsizdir; iDATA koordinasyon ücreti alınır)"
            ),
            steps = listOf(
                "idata.com.tr üzerinden ikamet ilinize göre randevu oluşturun.",
                "Evrakları konsolosluğun talep ettiği sıralama kuralına göre düzenli bir şeffaf dosyada hazırlayın.",
                "Randevu saatinden 15 dakika önce iDATA merkezinde hazır bulunun.",
                "Evrak teslimi, fotoğraf kontrolü ve parmak izi tarama işlemlerini tamamlayın.",
                "Verilen takip fişiyle pasaportunuzun işlem durumunu online takip edin."
            ),
            criticalNotes = listOf(
                "Randevu gününde eksik tek bir evrak dahi sürecin haftalarca uzamasına veya randevunun iptaline yol açabilir.",
                "İtalya öğrenci vizesi değerlendirme süresi genellikle 15 ila 30 gün arasındadır; geç kalmamak için Temmuz ayında başvurulmalıdır."
            ),
            relatedLinkName = "iDATA Resmi Randevu Portalı",
            relatedLinkUrl = "https://www.idata.com.tr"
        ),

        VisaStepDetail(
            id = 7,
            title = "İtalya'ya Varış Sonrası İlk 8 Gün Prosedürleri",
            subtitle = "Permesso di Soggiorno ve Codice Fiscale",
            time = "İtalya'ya ayak bastıktan sonra ilk 8 iş günü içinde",
            authority = "Poste Italiane & Questura (Emniyet Müdürlüğü)",
            description = "Vizenizi alıp İtalya'ya vardığınızda yasal olarak ikamet edebilmeniz için yapılması zorunlu olan en kritik bürokratik adımdır. İtalyan yasalarına göre ilk 8 iş günü içinde oturum izni başvurusu yapılmalıdır.",
            documents = listOf(
                "Pasaport aslı ve vize sayfasının fotokopisi",
                "Universitaly ve üniversite kayıt onay belgesi",
                "Konaklama sözleşmesi veya ev sahibi beyannamesi",
                "Postane sarı bantlı oturum kiti (Modulo 1 formu)",
                "16 Euro'luk resmi damga pulu (Marca da Bollo - tütüncülerden/Tabacchi alınır)",
                "Postane başvuru harç makbuzları (yaklaşık €118 - €140)"
            ),
            steps = listOf(
                "1. Gün: İtalyan Gelir İdaresi'nden (Agenzia delle Entrate) ücretsiz 'Codice Fiscale' (Vergi Kodu) numaranızı çıkarın.",
                "2. Gün: Herhangi bir Poste Italiane şubesine giderek 'Kit Giallo' (Sarı Oturum İzni Kiti) isteyin.",
                "3. Gün: Formu (Modulo 1) doldurup pasaport fotokopileriniz ve Marca da Bollo pulunuzla postaneden gönderin.",
                "4. Gün: Postane görevlisinin verdiği 'Ricevuta' (Geçici oturum fişi) ve parmak izi randevu kağıdını güvenle saklayın.",
                "5. Gün: Üniversitenizin öğrenci işlerine (Segreteria Studenti) giderek Ricevuta'nızı gösterip kesin kayıt işlemlerinizi tamamlayın.",
                "Belirtilen randevu tarihinde Questura Emniyet Müdürlüğü'ne giderek parmak izinizi verin ve oturum kartınızı teslim alın."
            ),
            criticalNotes = listOf(
                "Postanenin verdiği 'Ricevuta' belgesi oturum kartınız çıkana kadar İtalya'daki yasal durumunuzu kanıtlayan tek belgedir; asla kaybetmeyiniz.",
                "Codice Fiscale olmadan İtalya'da ev kiralayamaz, banka hesabı açamaz, sim kart alamaz ve burs başvurusu yapamazsınız."
            ),
            relatedLinkName = "İtalyan Emniyet Genel Müdürlüğü (Polizia di Stato)",
            relatedLinkUrl = "https://www.poliziadistato.it"
        )
    )

    /**
     * Only two jurisdiction entries exist, and each stores its provinces as one comma-separated
     * display string rather than a list. Matching a province to an office therefore needs string
     * handling by the caller, and it cannot be complete. The first entry lists its provinces
     * explicitly. The second entry's text ends with a phrase meaning "and all other provinces", so
     * it acts as the catch-all for anything not named in the first entry. The idataPoint field is
     * likewise a single free-text string naming several offices. The notes field holds
     * office-specific document advice that adds to the generic criticalNotes of the visa steps.
     */
    val jurisdictions = listOf(
        ConsularJurisdiction(
            cities = "İstanbul, İzmir, Bursa, Kocaeli, Antalya, Muğla, Edirne, Tekirdağ, Çanakkale, Balıkesir, Aydın, Manisa",
            consulateName = "İstanbul İtalya Başkonsolosluğu",
            idataPoint = "iDATA Gayrettepe, Altunizade veya İzmir Ofisi",
            notes = "Marmara ve Ege bölgesindeki iller İstanbul Başkonsolosluğu yetki alanındadır. Banka teminatında son 6 aylık hareketler çok sıkı incelenir."
        ),
        ConsularJurisdiction(
            cities = "Ankara, Eskişehir, Konya, Kayseri, Gaziantep, Adana, Mersin, Trabzon, Samsun, Erzurum, Diyarbakır ve diğer tüm iller",
            consulateName = "Ankara İtalya Büyükelçiliği",
            idataPoint = "iDATA Ankara, Gaziantep veya Trabzon Ofisi",
            notes = "İç Anadolu, Doğu ve Güneydoğu illeri Ankara İtalya Büyükelçiliği yetki alanındadır. Sponsor gelir belgeleri ve vukuatlı nüfus kayıt örneği zorunludur."
        )
    )
}
